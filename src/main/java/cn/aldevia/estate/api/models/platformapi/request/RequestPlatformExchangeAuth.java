/*
 * Request body carrying an id and a secret under the same JSON key names.
 */
package cn.aldevia.estate.api.models.platformapi.request;

public class RequestPlatformExchangeAuth {
    public String id;

    public String secret;
}
