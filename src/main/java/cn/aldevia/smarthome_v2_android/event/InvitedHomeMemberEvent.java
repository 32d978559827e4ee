/*
 * Carries the three identifiers of an invite as public mutable fields; the constructor sets them
 * without checking.
 */
package cn.aldevia.smarthome_v2_android.event;

/** A scanned home-invite QR code. */
public class InvitedHomeMemberEvent {
    public String homeId;
    public String homeName;
    public String inviteId;

    public InvitedHomeMemberEvent(String homeId, String homeName, String inviteId) {
        this.homeId = homeId;
        this.homeName = homeName;
        this.inviteId = inviteId;
    }
}
