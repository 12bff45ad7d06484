package jedi.cabbagesdk.module.http;

/**
 * The error report's requests.
 */
public class CabbageOthertHttp extends CabbageHttp {
}
