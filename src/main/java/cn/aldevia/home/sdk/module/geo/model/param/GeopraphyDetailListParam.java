package cn.aldevia.home.sdk.module.geo.model.param;

public class GeopraphyDetailListParam {
}
