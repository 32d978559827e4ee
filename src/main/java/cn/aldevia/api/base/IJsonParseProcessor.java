package cn.aldevia.api.base;

public interface IJsonParseProcessor {
}
