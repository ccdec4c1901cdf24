/*
 * A small replacement for the @NeedsPermission annotation of PermissionsDispatcher, which no registry serves.
 * Written from this app's use (mine/MineSetActivity): it only marks the method; the checked-in
 * MineSetActivityPermissionsDispatcher does the work its annotation processor would generate.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {

    /** The permissions concerned. */
    String[] value();
}
