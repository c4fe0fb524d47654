/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.printer;

import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class FontTypeCommand extends Request2<CommandResponse> {

    private final LiteralType literalType;

    private final FontSettingScope scope;

    private final FontType fontType;

    public FontTypeCommand(LiteralType literalType, FontSettingScope scope, FontType fontType) {
        this.literalType = literalType;
        this.scope = scope;
        this.fontType = fontType;
    }

    public LiteralType getLiteralType() {
        return literalType;
    }

    public FontSettingScope getScope() {
        return scope;
    }

    public FontType getFontType() {
        return fontType;
    }
}
