package cn.aldevia.api.base;

public class ErrorHolder {
}
