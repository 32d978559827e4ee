package cn.aldevia.home.sdk.module.scene;

public interface SceneRepository {
}
