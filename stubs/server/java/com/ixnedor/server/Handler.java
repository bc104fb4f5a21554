// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

/**
 * Answers one path or one request.ashx action. The returned object is written as JSON; build it
 * with the envelope helpers of StubServer (ok/refuse for the newer paths, legacyOk/legacyRefuse
 * for the request.ashx actions).
 */
public interface Handler {

    Object handle(Request request) throws Exception;
}
