package cn.aldevia.api.model.homeapi.response;

import cn.aldevia.api.model.homeapi.Home;

/**
 * 家庭详情
 */
public class ResponseHomeDetail extends Home {
}
