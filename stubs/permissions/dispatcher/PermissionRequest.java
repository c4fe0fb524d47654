// Stand-in for PermissionsDispatcher (permissions.dispatcher) PermissionRequest: a pending
// permission request the app may go on with or drop.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
