/*
 * Request contract: it supplies its parameters as a string and starts itself.
 */
package core.net;

public interface RequestParam {

    public String getParamStr();
    public void startRequest();

}
