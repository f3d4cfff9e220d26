package webapp.browser.core.rules;

/**
 * 网页屏蔽规则
 */
public class ForbidRule {
}
