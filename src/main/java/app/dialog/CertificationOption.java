package app.dialog;

/**
 * 认证选项
 */
public interface CertificationOption {
}
