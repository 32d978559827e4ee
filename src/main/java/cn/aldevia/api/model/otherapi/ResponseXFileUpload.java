package cn.aldevia.api.model.otherapi;

public class ResponseXFileUpload {
}
