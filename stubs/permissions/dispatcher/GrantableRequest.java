// Stand-in for PermissionsDispatcher (permissions.dispatcher) GrantableRequest: a request whose
// guarded action runs once the permission is granted.
package permissions.dispatcher;

/**
 * Unlike the library's GrantableRequest, this extends no PermissionRequest, so proceed and cancel
 * are absent.
 */
public interface GrantableRequest {
    void grant();
}
