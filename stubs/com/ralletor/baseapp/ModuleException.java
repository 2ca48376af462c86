// Stand-in for the host's class ModuleException: a module failed to load, unload or activate.
package com.ralletor.baseapp;

public class ModuleException extends Exception {
   private static final long serialVersionUID = 1L;
}
