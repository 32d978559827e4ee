package cn.rallador.app.c;

/**
 * Base of the home screen: the same as BaseActivity (layout, view binding, app events).
 */
public abstract class BaseHomeActivity extends BaseActivity {
}
