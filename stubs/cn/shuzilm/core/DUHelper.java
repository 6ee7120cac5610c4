// Stand-in for the Shuzilm device-id SDK (cn.shuzilm), which no registry serves: a helper the project checks for.
package cn.shuzilm.core;

public class DUHelper {
}
