/*
 * Builds a Project holding only a house project's id and name; the reverse conversion returns
 * null.
 */
package cn.aldevia.mine.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.houseapi.HouseProject;
import cn.aldevia.mine.house.model.Project;

public class HouseProject2ProjectConverter extends EntityConverter<HouseProject, Project> {

    @Override
    public Project convert(HouseProject project) {
        return new Project(project.id, project.name);
    }

    @Override
    public HouseProject reconvert(Project houseProject) {
        return null;
    }
}
