package app.playlist

/** The order by [field], ascending: what SortBy("id") and the other one-argument calls ask for. */
fun SortBy(field: String): SortBy = SortBy(field, null, 2)
