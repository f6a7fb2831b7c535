/*
 * Checks that an API call carries a keyList array before a subclass handles it. handleApi builds
 * KeyListParams from the call. If the parameter is absent or not a JSONArray, the prepared error
 * result goes to respond and handleKeyList is skipped. Otherwise handleKeyList gets the parsed
 * array together with the original call.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCall;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallResult;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

public abstract class AbstractKeyListHandler extends BaseCpApi {
    public final class KeyListParams {
        @Nullable
        private ApiCallResult error;

        @NotNull
        public final JSONArray keyList;

        public KeyListParams(@NotNull ApiCall cpApiCall) {
            ApiCallResult result;
            String callbackId = cpApiCall.getCallbackId();
            Object param = cpApiCall.getParam("keyList", JSONArray.class);
            // The value is still tested with instanceof, so a present value of any other type
            // takes the type-mismatch branch.
            if (param instanceof JSONArray) {
                this.keyList = (JSONArray) param;
                return;
            }
            if (param == null) {
                result = ApiCallResults.ParamErrors.missing(callbackId, "keyList");
            } else {
                result = ApiCallResults.ParamErrors.typeMismatch(callbackId, "keyList", "JSONArray");
            }
            // Exactly one of error and keyList ends up set: a valid array leaves error null, and a
            // failure leaves keyList null.
            this.error = result;
            this.keyList = null;
        }
    }

    public abstract void handleKeyList(@NotNull KeyListParams keyListParams, @NotNull ApiCall cpApiCall);

    public AbstractKeyListHandler(@NotNull ApiRuntime service, @NotNull ApiInfo apiDescription) {
        super(service, apiDescription);
    }

    @Override // com.bytedance.bdp.BaseCpApi
    public final void handleApi(@NotNull ApiCall cpApiCall) {
        KeyListParams params = new KeyListParams(cpApiCall);
        if (params.error != null) {
            respond(params.error);
        } else {
            handleKeyList(params, cpApiCall);
        }
    }
}
