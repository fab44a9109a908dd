/*
 * Retrofit interface: a suspending GET of config/restricted_names.json, resolved against the
 * Retrofit base URL and decoded as a list of strings.
 */
package network.config;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * Queries the list of restricted names
 */
public interface RestrictedNamesService {
    @GET("config/restricted_names.json")
    @Headers("Content-Type: application/json")
    Object fetchRestrictedNames(final Continuation<? super List<String>> continuation);
}
