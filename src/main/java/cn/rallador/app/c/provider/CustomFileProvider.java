/*
 * Subclasses the AndroidX FileProvider without adding any behaviour.
 */
package cn.rallador.app.c.provider;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {

}
