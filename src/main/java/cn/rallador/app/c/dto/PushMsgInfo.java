/*
 * A serializable push detail whose only content is a nested parameter holding a route string.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * Detail of a push message: its route.
 */
public class PushMsgInfo implements Serializable {
    private Parameter parameter;

    /**
     * Returns null when no parameter was set, so check it before reading the route.
     */
    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }

    public static class Parameter implements Serializable {
        private String route;

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }
    }
}
