/*
 * Suspends on the owner's service awaitLoad call and returns its result.
 */
package app.uri

internal suspend fun loadContinuation(owner: UriRouter) = owner.service.awaitLoad()
