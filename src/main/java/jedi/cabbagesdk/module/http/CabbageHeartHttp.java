package jedi.cabbagesdk.module.http;

/**
 * The heart report's requests.
 */
public class CabbageHeartHttp extends CabbageHttp {
}
