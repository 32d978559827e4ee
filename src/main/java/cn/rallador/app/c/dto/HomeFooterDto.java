/*
 * Home-feed section with no data of its own, only the type code 140.
 */
package cn.rallador.app.c.dto;

public class HomeFooterDto extends BaseHomeDataDto {

    @Override
    public int getType() {
        return 140;
    }
}
