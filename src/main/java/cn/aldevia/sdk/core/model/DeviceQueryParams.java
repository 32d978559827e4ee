/*
 * Fluent wrapper that edits only the devPids set of a GatewayQueryParams. The constructor creates
 * that set if it is missing so addQueryPid and clearQueryPids can use it directly, and
 * asGatewayQueryParams returns the same object with the changes in it. Null arguments throw
 * IllegalArgumentException.
 */
package cn.aldevia.sdk.core.model;

import java.util.HashSet;

public class DeviceQueryParams {
    GatewayQueryParams params;

    protected DeviceQueryParams(GatewayQueryParams params) {
        if (params == null) {
            $$$reportNull$$$0(0);
        }
        this.params = params;
        if (this.params.devPids == null) {
            this.params.devPids = new HashSet<>();
        }
    }

    public GatewayQueryParams asGatewayQueryParams() {
        return params;
    }

    public DeviceQueryParams addQueryPid(String pid) {
        if (pid == null) {
            $$$reportNull$$$0(1);
        }
        params.devPids.add(pid);
        return this;
    }

    public DeviceQueryParams clearQueryPids() {
        params.devPids.clear();
        return this;
    }

    @SuppressWarnings({"ConstantConditions", "ThrowableResultOfMethodCallIgnored", "JavaDoc"})
    private static void $$$reportNull$$$0(int methodIndex) {
        // Code 1 names the pid parameter of addQueryPid. Any other code names the params parameter
        // of the constructor.
        String message = String.format(
            "Argument for @NotNull parameter '%s' of %s.%s must not be null",
            new Object[] {
                methodIndex != 1 ? "params" : "pid", "cn/aldevia/sdk/core/model/DeviceQueryParams",
                methodIndex != 1 ? "<init>" : "addQueryPid"
            }
        );
        throw new IllegalArgumentException(message);
    }
}
