/*
 * Swaps fragments into a container through FragmentManager transactions, with slide animations or
 * a fade, and later finds them or pops the back stack to them. navigateTo tags each fragment, and
 * names its back-stack entry, with the fragment class's simple name. findFragment and popBackStack
 * look up that same name, so they match fragments by class rather than by instance.
 */
package cn.aldevia.base.utils;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.aldevia.base.R;
import cn.aldevia.base.activity.BaseFragmentActivity;

public class FragmentUtil {

    public static void navigateTo(Fragment targetFragment, FragmentManager fragmentManager, @IdRes int containerId, boolean addToBackStack, boolean animation) {
        // true picks the right-to-left enter and exit animations and the left-to-right pop
        // animations; false passes four zeros, which the next overload turns into a fade.
        if (animation == true) {
            navigateTo(targetFragment, fragmentManager, containerId, addToBackStack, R.anim.anim_enter_right_to_left, R.anim.anim_exit_right_to_left, R.anim.anim_enter_left_to_right, R.anim.anim_exit_left_to_right);
        } else {
            navigateTo(targetFragment, fragmentManager, containerId, addToBackStack, 0, 0, 0, 0);
        }
    }

    /**
     * 切换fragment
     *
     * @param targetFragment 目标fragment
     * @param containerId    容器id
     */
    public static void navigateTo(Fragment targetFragment, FragmentManager fragmentManager, @IdRes int containerId, boolean addToBackStack, int enter, int exit, int popEnter, int popExit) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fade is used only when all four ids are 0; if any id is non-zero, all four are set
        // as custom animations, and a 0 among them means no animation for that step.
        if (enter == 0 && exit == 0 && popEnter == 0 && popExit == 0) {
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        } else {
            fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        // replace removes the fragments currently in the container before adding the target.
        fragmentTransaction.replace(containerId, targetFragment, targetFragment.getClass().getSimpleName());
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(targetFragment.getClass().getSimpleName());
        }
        // Commits even after the activity has saved its state; in that case the transaction can be
        // lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 回退栈
     *
     * @param clazz     回退到的目标Fragment
     * @param inclusive 是否包括目标Fragment
     */
    public static void popBackStack(FragmentManager fragmentManager, Class<? extends Fragment> clazz, boolean inclusive) {
        // Pops synchronously back to the entry named after the class; inclusive also pops that
        // entry. If no entry has that name, nothing is popped.
        fragmentManager.popBackStackImmediate(clazz.getSimpleName(), inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    public static <T extends Fragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClazz) {
        // The cast is unchecked; the result is null when no fragment carries that tag.
        return (T) fragmentManager.findFragmentByTag(fragmentClazz.getSimpleName());
    }

    @SafeVarargs
    public static boolean isShowingTargetFragment(Activity activity, Class<? extends Fragment>... fragmentClazz) {
        // Only a BaseFragmentActivity can report a current fragment, so any other activity, or an
        // empty class list, gives false.
        if (activity instanceof BaseFragmentActivity) {
            Fragment currentFragment = ((BaseFragmentActivity) activity).getCurrentFragment();
            for (Class<? extends Fragment> clazz : fragmentClazz) {
                if (clazz.isInstance(currentFragment)) {
                    return true;
                }
            }
        }
        return false;
    }

}
