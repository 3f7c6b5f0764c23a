/*
 * Declares two shared FloatProperty keys, each built once in the static initializer from a name, a
 * boolean flag and its PropertyMergePolicy.
 */
package unnamed;

public abstract class SemanticsPropertyKeys
{
    public static final FloatProperty testTagsAsResourceId;
    public static final FloatProperty accessibilityClassName;
    
    static {
        final PropertyMergePolicy testTagsPolicy = PropertyMergePolicy.TEST_TAGS_AS_RESOURCE_ID;
        testTagsAsResourceId = new FloatProperty("TestTagsAsResourceId", false, testTagsPolicy);
        accessibilityClassName = new FloatProperty("AccessibilityClassName", true, PropertyMergePolicy.ACCESSIBILITY_CLASS_NAME);
    }
}
