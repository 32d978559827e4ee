package cn.rallador.app.c;

/**
 * Marker of the screens' MVP view interfaces.
 */
public interface IBaseView {
}
