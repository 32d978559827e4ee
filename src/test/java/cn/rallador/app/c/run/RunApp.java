package cn.rallador.app.c.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Runs ShowLauncherScreen outside surefire: mvn -q test-compile exec:exec@run [-Dclick=a,b] [-Dstandin.data=f] [-Dactions=f] */
public class RunApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(ShowLauncherScreen.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
