package app.core.base.pay;

/**
 * Host of the pay-password steps (SetPayPasswordActivity); FillInPayPasswordFragment keeps it.
 */
public interface PasswordStepListener {
}
