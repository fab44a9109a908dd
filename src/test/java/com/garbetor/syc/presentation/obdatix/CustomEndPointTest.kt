package com.garbetor.syc.presentation.obdatix

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.result.ApiResult
import app.di.DaggerAppComponent
import backend.BackendServer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import obdatix.copy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The developer options' custom endpoint: once set, the app's own API calls (Retrofit on the
 * graph's client, through SYCHttpInterceptor) are answered by the server it names.
 * The graph's API client (DaggerAppComponent, provider 11) has
 * `new SYCHttpInterceptor(new AppUpdateChecker(context, commonUiEventFlow, readStore, storeWriter), startupGuard)`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomEndPointTest {
    @Test
    fun categoriesComeFromTheCustomEndPoint() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val graph = DaggerAppComponent.builder()
                .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
                .build()
            val viewModel = ObdaTixViewModel(graph.setCustomConfigUseCaseProvider.get(), graph.setLogLevelUseCaseProvider.get(),
                graph.getPrefValueUseCaseProvider.get(), graph.setPrefValueUseCaseProvider.get(),
                graph.writeStoreProvider.get(), graph.httpLoggingInterceptorProvider.get())
            val url = "http://127.0.0.1:${server.port()}"
            viewModel.getState().value = viewModel.getState().value.copy(customEndPointUrl = url)
            viewModel.setCustomEndPointUrl()
            val store = graph.appDataStoreManagerProvider.get()
            var waited = 0
            while (store.readValue("caurl") == null && waited < 5000) { Thread.sleep(50); waited += 50 }
            assertEquals("$url/", store.readValue("caurl"))

            val result = graph.getNewCategoriesUseCaseProvider.get().fetchNewCategories()
            assertTrue(result.toString(), result is ApiResult.Success)
            assertTrue((result as ApiResult.Success).data.isNotEmpty())
        } finally {
            server.stop()
        }
    }
}
