package cn.aldevia.estate.api.models.informationapi.response;

import cn.aldevia.api.model.BaseStatusResponse;

public class ResponseInformationRead extends BaseStatusResponse<Object> {
}
