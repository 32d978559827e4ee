package cn.rallador.app.c.view.activity;

/**
 * Smart-home main screen after a third-party login: the same page as DemoHomeActivity.
 */
public class DemoMainActivity extends DemoHomeActivity {
}
