/*
 * Holds the two app-wide singletons, a SharedPreferences instance and a Retrofit-backed
 * WallpaperCategoriesApi. Each is built lazily by an index-switched provider and cached by
 * DoubleCheck, so the first get() builds it and later calls return the same object. Other
 * components receive this instance through the builders it returns and read these two providers
 * from it.
 */
package app.di

import android.content.SharedPreferences
import api.WallpaperCategoriesApi
import app.api.ApiService
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.network_utils.NetworkConnectionInterceptor
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class AppComponent(val applicationModule: ApplicationContextModule) : ComponentBase() {
    val self = this

    /**
     * Index 0 of SwitchingProvider; DoubleCheck memoizes it, so every caller holding this
     * component shares one preferences object.
     */
    var preferencesProvider: Provider<SharedPreferences> = DoubleCheck.provider(
            SwitchingProvider(
                self, 0
            )
        )


    /**
     * Index 1; the OkHttp client, Gson and Retrofit are set up only on the first get() and are
     * reused afterwards.
     */
    var apiProvider: Provider<WallpaperCategoriesApi> = DoubleCheck.provider(SwitchingProvider(self, 1))

    override fun inject() {}

    override fun getEmptyBooleanSet(): Set<Boolean> {
        return ImmutableSet.of()
    }

    override fun viewModelComponentBuilder(): ViewModelComponentBuilder {
        return ViewModelComponentBuilder(self)
    }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
        return FragmentComponentBuilder(self)
    }

    /**
     * Picks what to build from index, which is fixed at construction; an index other than 0 or 1
     * fails with an AssertionError carrying that index.
     */
    class SwitchingProvider<T>(val component: AppComponent, val index: Int) :
        Provider<T> {
        override fun get(): T {
            when (index) {
                0 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                    // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
                    return context.getSharedPreferences("SmartNightClock", 0) as T
                }

                1 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)

                    val httpLoggingInterceptor = HttpLoggingInterceptor()
                    httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

                    val httpClient = OkHttpClient.Builder()
                    httpClient.interceptors().add(httpLoggingInterceptor)

                    // As a network interceptor it runs only for requests that actually reach the
                    // network, after the application-level logger has seen the call.
                    httpClient.networkInterceptors().add(
                        NetworkConnectionInterceptor(
                            context
                        )
                    )

                    // Connect, write and read each get one minute before a call fails with a
                    // timeout.
                    httpClient.connectTimeout(1, TimeUnit.MINUTES)
                    httpClient.writeTimeout(1, TimeUnit.MINUTES)
                    httpClient.readTimeout(1, TimeUnit.MINUTES)

                    val gson = Gson()


                    val retrofit = Retrofit.Builder()
                        .baseUrl(ApiService.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(httpClient.build())
                        .build()

                    return retrofit.create(WallpaperCategoriesApi::class.java) as T
                }

                else -> throw AssertionError(index)
            }
        }
    }

}
