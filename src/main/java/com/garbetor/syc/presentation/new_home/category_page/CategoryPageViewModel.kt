/*
 * Holds one category page's data: it reads the category from saved state and hands it to a
 * CategoryViewController that loads the category's videos. It also listens on the shared UI event
 * flow and forces a reload whenever an Idle intent arrives. Events are collected on the Default
 * dispatcher, but each one is handled in a new Main coroutine, so controller calls always start on
 * the main thread.
 */
package com.garbetor.syc.presentation.new_home.category_page

import app.category.Category
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.intents.Sourced
import app.intents.ViewIntent
import com.google.gson.Gson
import com.garbetor.syc.domain.usecase.home.GetNewCategoriesUseCase
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase
import com.garbetor.syc.utils.unwrapString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CategoryPageViewModel(
    private val getCategoryVideosUseCase: VideoGetVideosByCategoryUseCase,
    private val getNewCategoriesUseCase: GetNewCategoriesUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val sharedUiEventsFlow: MutableSharedFlow<Sourced>
) : ViewModel() {

    // Category passed in as JSON under the "cat" key, or an empty category if missing
    private val category: Category by lazy {
        savedStateHandle.get<String>("cat")?.let {
            // The stored string goes through unwrapString before Gson parses it into a Category.
            Gson().fromJson(
                unwrapString(it),
                Category::class.java
            )
        } ?: Category("")
    }

    /**
     * Built on first access, which is also when the category is parsed. The same controller then
     * serves the ViewModel for its whole lifetime.
     */
    val categoryController: CategoryViewController by lazy {
        CategoryViewController(
            getCategoryVideosUseCase,
            getNewCategoriesUseCase,
            category
        )
    }

    init {
        viewModelScope.launch(Dispatchers.Default) {
            sharedUiEventsFlow.collect {
                launch(Dispatchers.Main) {
                    when (it) {
                        is ViewIntent.Idle -> {
                            // force = true skips the controller's early return, so videos are
                            // fetched again even when some are already shown.
                            categoryController.load(true)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
