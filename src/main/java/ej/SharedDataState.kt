package ej

/** State of SharedDataViewModel, the view model screens share through the activity; it holds no fields yet. */
class SharedDataState
