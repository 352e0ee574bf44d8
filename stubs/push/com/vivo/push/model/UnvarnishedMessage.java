// Stand-in of the vivo push SDK (com.vivo.push) for this app: a pass-through message (the app only
// names the type).
package com.vivo.push.model;

public class UnvarnishedMessage {
}
