// Stand-in for the host's interface ALTKeyTrapListener: told of each press and release of ALT.
package com.ralletor.baseapp.event;

public interface ALTKeyTrapListener {
   void onALTKeyTrapped(boolean pressed);
}
