// Stand-in for the host's class VetoException: a module refuses to be unloaded.
package com.ralletor.afw.app;

public class VetoException extends Exception {
   private static final long serialVersionUID = 1L;
}
