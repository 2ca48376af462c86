// Stand-in for the host's class BaseModuleEvent: an event the host sends to its modules.
package com.ralletor.baseapp;

public class BaseModuleEvent {
}
