package cn.aldevia.home.sdk.module.geo;

public interface GeographyRepository {
}
