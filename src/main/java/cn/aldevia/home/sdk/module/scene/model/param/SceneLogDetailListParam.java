package cn.aldevia.home.sdk.module.scene.model.param;

public class SceneLogDetailListParam {
}
