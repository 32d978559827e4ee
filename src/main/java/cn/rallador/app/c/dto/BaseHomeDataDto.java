/*
 * Common base for home-feed sections. Each subclass returns its own fixed section code from
 * getType.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

public abstract class BaseHomeDataDto implements Serializable {

    protected int type;
    public abstract int getType();

}
