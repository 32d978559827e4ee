// Stand-in for the InfiniteFoldingView library (francis.ciruy.com.infinitefoldingview, JitPack only): a node of the folding tree.
package francis.ciruy.com.infinitefoldingview.entity;

import java.util.ArrayList;
import java.util.List;

public class BaseContactEntity {
    protected String id;
    protected String name;
    /** True for the root shown as the first title. */
    public boolean isFirst;
    public List<BaseContactEntity> subDepartment = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
