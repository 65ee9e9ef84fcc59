/*
 * Empty interface with no methods, so implementing it requires no behavior.
 */
package ocr.callback;

public interface OcrCallback {
}
