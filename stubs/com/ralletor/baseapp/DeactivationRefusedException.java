// Stand-in for the host's class DeactivationRefusedException: a module refuses to be deactivated.
package com.ralletor.baseapp;

public class DeactivationRefusedException extends Exception {
   private static final long serialVersionUID = 1L;
}
