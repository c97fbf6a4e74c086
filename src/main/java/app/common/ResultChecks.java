/*
 * Tells whether an ApiResult holds a successful answer. A null result counts as not successful.
 */
package app.common;

import app.network.ApiResult;
import app.network.ApiSuccess;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static boolean isSuccess(ApiResult result) {
        return result instanceof ApiSuccess;
    }
}
