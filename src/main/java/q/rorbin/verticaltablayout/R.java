package q.rorbin.verticaltablayout;

public final class R {
    private R() {}

    public static final class attr {
        /**  Indicator 的颜色 
        @see #VerticalTabLayout_indicator_color
        */
        public static final int indicator_color = 0x7f0301f3;
        /**  Indicator 四个圆角半径 
        @see #VerticalTabLayout_indicator_corners
        */
        public static final int indicator_corners = 0x7f0301f4;
        /**  绑定Indicator讲的位置 
        @see #VerticalTabLayout_indicator_gravity
        */
        public static final int indicator_gravity = 0x7f0301f5;
        /**  宽度 
        @see #VerticalTabLayout_indicator_width
        */
        public static final int indicator_width = 0x7f0301f6;
        /**  Tab的高度 
        @see #VerticalTabLayout_tab_height
        */
        public static final int tab_height = 0x7f03043b;
        /**  Tab间隔 
        @see #VerticalTabLayout_tab_margin
        */
        public static final int tab_margin = 0x7f03043c;
        /**  Tab 模式 
        @see #VerticalTabLayout_tab_mode
        */
        public static final int tab_mode = 0x7f03043d;

        private attr() {}
    }
    public static final class color {
        public static final int colorAccent=0x7f05003b;
        public static final int colorPrimary = 0x7f05003c;
        public static final int colorPrimaryDark = 0x7f05003d;

        private color() {}
    }
    public static final class drawable {
        public static final int man_01_none=0x7f070103;
        public static final int man_01_pressed=0x7f070104;
        public static final int man_02_none=0x7f070105;
        public static final int man_02_pressed=0x7f070106;
        public static final int man_03_none=0x7f070107;
        public static final int man_03_pressed=0x7f070108;
        public static final int man_04_none=0x7f070109;
        public static final int man_04_pressed=0x7f07010a;

        private drawable() {}
    }
    public static final class id {
        public static final int fill = 0x7f0802d6;
        public static final int fixed = 0x7f0802e3;
        public static final int left = 0x7f0803f2;
        public static final int right = 0x7f080651;
        public static final int scrollable = 0x7f080691;

        private id() {}
    }
    public static final class layout {
        public static final int item_qtabview = 0x7f0b00fb;

        private layout() {}
    }
    public static final class string {
        public static final int app_name = 0x7f0e0030;

        private string() {}
    }

    /**
       Attributes that can be used with a VerticalTabLayout.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #VerticalTabLayout_indicator_color q.rorbin.verticaltablayout:indicator_color}</code></td><td> Indicator 的颜色 </td></tr>
       <tr><td><code>{@link #VerticalTabLayout_indicator_corners q.rorbin.verticaltablayout:indicator_corners}</code></td><td> Indicator 四个圆角半径 </td></tr>
       <tr><td><code>{@link #VerticalTabLayout_indicator_gravity q.rorbin.verticaltablayout:indicator_gravity}</code></td><td> 绑定Indicator讲的位置 </td></tr>
       <tr><td><code>{@link #VerticalTabLayout_indicator_width q.rorbin.verticaltablayout:indicator_width}</code></td><td> 宽度 </td></tr>
       <tr><td><code>{@link #VerticalTabLayout_tab_height q.rorbin.verticaltablayout:tab_height}</code></td><td> Tab的高度 </td></tr>
       <tr><td><code>{@link #VerticalTabLayout_tab_margin q.rorbin.verticaltablayout:tab_margin}</code></td><td> Tab间隔 </td></tr>
       <tr><td><code>{@link #VerticalTabLayout_tab_mode q.rorbin.verticaltablayout:tab_mode}</code></td><td> Tab 模式 </td></tr>
       </table>
       @see #VerticalTabLayout_indicator_color
       @see #VerticalTabLayout_indicator_corners
       @see #VerticalTabLayout_indicator_gravity
       @see #VerticalTabLayout_indicator_width
       @see #VerticalTabLayout_tab_height
       @see #VerticalTabLayout_tab_margin
       @see #VerticalTabLayout_tab_mode
     */
    public static final class styleable {
        private styleable() {}

        /**  Indicator 的颜色 
         @attr name q.rorbin.verticaltablayout:indicator_color
        */
        public static final int VerticalTabLayout_indicator_color = 0;
        /**  Indicator 四个圆角半径 
         @attr name q.rorbin.verticaltablayout:indicator_corners
        */
        public static final int VerticalTabLayout_indicator_corners = 1;
        /**  绑定Indicator讲的位置 
         @attr name q.rorbin.verticaltablayout:indicator_gravity
        */
        public static final int VerticalTabLayout_indicator_gravity = 2;
        /**  宽度 
         @attr name q.rorbin.verticaltablayout:indicator_width
        */
        public static final int VerticalTabLayout_indicator_width = 3;
        /**  Tab的高度 
         @attr name q.rorbin.verticaltablayout:tab_height
        */
        public static final int VerticalTabLayout_tab_height = 4;
        /**  Tab间隔 
         @attr name q.rorbin.verticaltablayout:tab_margin
        */
        public static final int VerticalTabLayout_tab_margin = 5;
        /**  Tab 模式 
         @attr name q.rorbin.verticaltablayout:tab_mode
        */
        public static final int VerticalTabLayout_tab_mode = 6;
        public static final int[] VerticalTabLayout = {
            0x7f0301f3, 0x7f0301f4, 0x7f0301f5, 0x7f0301f6,
            0x7f03043b, 0x7f03043c, 0x7f03043d
        };
    }
}
