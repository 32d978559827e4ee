/*
 * HomeLink auth payload whose single field is code.
 */
package cn.aldevia.estate.api.models.homelinkapi;

public class HomeLinkAuth {
    public String code;
}
